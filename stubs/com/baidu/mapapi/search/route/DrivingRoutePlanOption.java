// Plain stand-in for the Baidu map search SDK: no search service behind it.
package com.baidu.mapapi.search.route;

/** Parameters of a driving route search. */
public class DrivingRoutePlanOption {
    public enum DrivingPolicy {
        ECAR_AVOID_JAM,
        ECAR_DIS_FIRST,
        ECAR_TIME_FIRST
    }

    PlanNode from;
    PlanNode to;
    DrivingPolicy policy;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
