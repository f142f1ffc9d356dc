/*
 * Base for the SDK overlays: it holds the creating Context, the VIEW_TYPE that ShowViewRunnable
 * assigns, and a no-op clearData hook called before removal.
 */
package com.sytavel.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

public class HZBaseView extends FrameLayout {

    protected Context context;
    public HZViewController.VIEW_TYPE viewType;

    public HZBaseView(Context context) {
        super(context);
        this.context = context;
    }

    public void clearData(){

    }

}
