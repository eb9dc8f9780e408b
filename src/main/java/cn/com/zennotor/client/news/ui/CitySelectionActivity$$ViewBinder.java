/*
 * Binds the city selection screen's views. It finds the list, the progress bar and the location
 * text by id, casts each into the target's field, and puts a click listener on the location text.
 * unbind nulls the same three fields so the target no longer holds the views.
 */
package cn.com.zennotor.client.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.zennotor.client.R;

public class CitySelectionActivity$$ViewBinder<T extends CitySelectionActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is not in the layout; the quoted string describes
        // the binding in that error.
        view = finder.findRequiredView(source, R.id.lv_cities, "field \'lv_cities\'");
        target.lv_cities = finder.castView(view, R.id.lv_cities, "field \'lv_cities\'");
        view = finder.findRequiredView(source, R.id.progress, "field \'progressBar\'");
        target.progressBar = finder.castView(view, R.id.progress, "field \'progressBar\'");
        view = finder.findRequiredView(source, R.id.tv_location, "field \'tv_location\' and method \'onTextLocation\'");
        target.tv_location = finder.castView(view, R.id.tv_location, "field \'tv_location\'");
        // view still refers to the location text here, so the listener is attached to that view.
        view.setOnClickListener(new CitySelectionClickListener(this, target));
    }

    @Override
    public void unbind(T target) {

        target.lv_cities = null;
        target.progressBar = null;
        target.tv_location = null;
    }

}
