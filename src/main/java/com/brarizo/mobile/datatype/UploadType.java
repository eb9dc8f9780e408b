package com.brarizo.mobile.datatype;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * What one Mars upload carries: the screenshot and the screen's clickable elements.
 */
public class UploadType {
    public Bitmap bitmap;
    public List<ClickViewType> list = new ArrayList<ClickViewType>();
}
