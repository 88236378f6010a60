// Stand-in for the Aliyun player-view module's control bar; only its "more" callback type is used.
package com.aliyun.vodplayerview.view.control;

public class ControlView {

    public interface OnShowMoreClickListener {
        void showMore();
    }
}
