package garteto.listener;

/** Clicks on the parts of a CustomTitleBar. */
public interface OnTitleBarClickListener {
    void onBackClick();

    void onLeftClick();

    void onRightClick();
}
