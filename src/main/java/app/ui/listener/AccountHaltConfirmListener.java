package app.ui.listener;

import android.view.View;

import com.pelvirio.wswdw.module.general.ui.AccountHaltActivity;

import app.common.Analytics;
import app.common.SchedulerTransformer;
import app.mvp.data.observer.DataObserver;
import app.mvp.data.observer.ObserverHolder;
import app.base.ui.BaseView;
import app.mvp.detail.presenter.DetailCallback;
import app.mvp.detail.presenter.DetailPresenter;
import app.api.RetrofitClient;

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
        Analytics.INSTANCE.trackEvent("account_halt_confirm_200");
        DetailPresenter presenter = activity.getPresenter();
        // Only request while the view is still attached: show loading, then send the halt request
        if (presenter.getView() != null) {
            BaseView baseView = presenter.getView();
            if (baseView != null) {
                baseView.showLoading();
            }
            // The model itself is not used for the call; the requireNonNull below only enforces
            // that it exists.
            ObserverHolder model = presenter.getCall();
            DetailCallback callback = new DetailCallback(presenter);
            Objects.requireNonNull(model);
            RetrofitClient client = RetrofitClient.Holder.getInstance();
            // The result is handled by the presenter's callback, which is wrapped in a
            // DataObserver; the loading shown above is left to that path. The token travels in
            // the request header.
            client.createService().logout().compose(SchedulerTransformer.INSTANCE).subscribe(new DataObserver(callback));
        }
    }
}
