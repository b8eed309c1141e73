// Stand-in for Easemob EaseUI, over the in-memory chat client of com.easemob.chat.
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;

/** Base activity of the chat UI: a FragmentActivity, which is all its subclasses use. */
public class EaseBaseActivity extends FragmentActivity {
}
