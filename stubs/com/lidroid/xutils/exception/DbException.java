// A small stand-in written for this project for the xUtils library (com.lidroid.xutils), called members only.
package com.lidroid.xutils.exception;

/** Thrown by DbUtils when SQLite or the bean mapping fails. */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
