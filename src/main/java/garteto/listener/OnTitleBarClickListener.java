package garteto.listener;

/** Clicks on a CustomTitleBar. */
public interface OnTitleBarClickListener {
    void onBackClick();

    void onLeftClick();

    void onRightClick();
}
