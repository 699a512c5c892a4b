package app.ui.listener;

import android.view.View;

import com.pelvirio.wswdw.module.base.BaseActivity;
import com.pelvirio.wswdw.module.general.ui.AccountHaltActivity;

import app.common.Analytics;
import app.client.main.common.AppGlobals;
import app.client.main.module.account.model.AccountHaltObserver;
import app.client.main.module.account.model.AccountModel;
import app.base.ui.BaseView;
import app.client.main.module.general.presenter.AccountHaltCallback;
import app.client.main.module.general.presenter.AccountHaltPresenter;
import app.client.main.module.general.view.AccountHaltView;
import app.client.main.network.api.ApiClient;

import java.util.Objects;

/**
 * Sends the account-halt request for the current token through the activity's presenter.
 */
public final class AccountHaltConfirmListener implements View.OnClickListener {
    public final AccountHaltActivity activity;

    public AccountHaltConfirmListener(AccountHaltActivity accountHaltActivity) {
        this.activity = accountHaltActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Analytics.INSTANCE.trackEvent("account_halt_confirm_200");
        // The cast assumes the activity was built with an AccountHaltPresenter; any other
        // presenter type throws ClassCastException.
        AccountHaltPresenter presenter = (AccountHaltPresenter) baseActivity.getPresenter();
        // Only request while the view is still attached: show loading, then send the halt request
        if (presenter.getView() != null) {
            BaseView baseView = (AccountHaltView) presenter.getView();
            if (baseView != null) {
                baseView.showLoading();
            }
            // The model itself is not used for the call; the requireNonNull below only enforces
            // that it exists.
            AccountModel model = presenter.model;
            AccountHaltCallback callback = new AccountHaltCallback(presenter);
            Objects.requireNonNull(model);
            ApiClient client = ApiClient.INSTANCE;
            // The result is handled by the presenter's callback, which is wrapped in an
            // AccountHaltObserver; the loading shown above is left to that path.
            ApiClient.holder.getInstance().getService().haltAccount(AppGlobals.token).a(new AccountHaltObserver(callback));
        }
    }
}
