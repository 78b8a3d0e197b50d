/*
 * Loads the category lists, sending the category ids saved by the previous successful load, and
 * saves the new ids and names for the next load. start turns each "refresh_index" event into
 * view.onRefreshComplete. Results reach the view through onCateSelected and errors through
 * showErrorTip. The request is added to rxManager.
 */
package com.mitano.mobile.chinamilitary.ui.main.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.main.b.CateContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryPresenter extends CateContract.CatePresenter {
    @Override
    public void start() {
        super.start();
        rxManager.observeEvent("refresh_index", o -> view.onRefreshComplete());

    }

    @Override
    public void loadCates() {

        List<String> categories = new ArrayList<>();
        // Example: a stored "3,7,12" becomes the list of 3, 7 and 12; a missing or empty value
        // sends an empty list.
        String cateories_id = SpUtils.getString("cateories_id");
        if (!TextUtils.isEmpty(cateories_id)) {
            String[] ids = cateories_id.split(",");
            categories.addAll(Arrays.asList(ids));
        }
        Logger.d("showErrorTip=========categories===" + categories.size() + "=cateories_id=" + cateories_id);
        Disposable disposable = model.fetchCates(categories, "42")
                .subscribeWith(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveCates((CateEntity) o);
                    }

                    protected void saveCates(CateEntity cateEntity) {
                        // Codes other than 100 leave both the view and the saved values unchanged.
                        if (cateEntity.getCode() == 100) {
                            view.onCateSelected(cateEntity.getData());

                            // Both buffers are shared by the two loops, so the full id string
                            // holds the fixed ids followed by the others. Example: fixed ids 1 and
                            // 2 and other ids 5 and 9 give "1,2," for cateories_id_fixed and
                            // "1,2,5,9" for cateories_id.
                            StringBuffer sbIds = new StringBuffer();
                            StringBuffer sbNames = new StringBuffer();
                            for (int i = 0; i < cateEntity.getData().getFixedList().size(); i++) {
                                sbIds.append(cateEntity.getData().getFixedList().get(i).getId() + ",");
                                sbNames.append(cateEntity.getData().getFixedList().get(i).getName() + ",");
                            }
                            SpUtils.putString("cateories_id_fixed", sbIds.toString());
                            SpUtils.putString("cateories_name_fixed", sbNames.toString());

                            for (int i = 0; i < cateEntity.getData().getCateList().size(); i++) {
                                sbIds.append(cateEntity.getData().getCateList().get(i).getId());
                                sbNames.append(cateEntity.getData().getCateList().get(i).getName());
                                // Only the last item of the second list goes without a comma. With
                                // an empty second list, the full string keeps the fixed list's
                                // trailing comma, which String.split drops on the next load.
                                if (i != cateEntity.getData().getCateList().size() - 1) {
                                    sbIds.append(",");
                                    sbNames.append(",");
                                }

                            }

                            SpUtils.putString("cateories_id", sbIds.toString());
                            SpUtils.putString("cateories_name", sbNames.toString());
                        }
                    }
                    @Override
                    protected void showError(String message) {
                        Logger.d("NewsFragmentPresenter message:" + message);
                        view.showErrorTip(message);
                    }
                });

        rxManager.addDisposable(disposable);

    }


}
