package com.mitano.mobile.chinamilitary.ui.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.entity.Category;
import com.mitano.mobile.chinamilitary.entity.HomeEntity;

import org.json.JSONObject;

import java.util.List;

/** A channel that is not news (pictures, videos, commentary): its rows come as they are shown. */
public class CategoryFragment extends NewsFragment {

    public static CategoryFragment newInstance(Category category) {
        return withCategory(new CategoryFragment(), category);
    }

    @Override
    String url() {
        return ApiUrls.CATEGORY_URL + "/" + category.getId();
    }

    @Override
    List<HomeEntity> parse(JSONObject response) {
        return new Gson().fromJson(response.optString("Data"), new TypeToken<List<HomeEntity>>() {}.getType());
    }
}
