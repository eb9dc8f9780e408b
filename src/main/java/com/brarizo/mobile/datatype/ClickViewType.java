package com.brarizo.mobile.datatype;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One clickable element of the screen: its view, place, size and path in the view tree.
 */
public class ClickViewType {
    public View view;
    public int index;
    public String element_id;
    public int element_x;
    public int element_y;
    public int element_width;
    public int element_height;
    public float element_alpha;
    public boolean element_visible;
    public List<String> element_path = new ArrayList<String>();
    public List<Integer> element_index = new ArrayList<Integer>();
}
