package app.common;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerTransformer implements ObservableTransformer<Object, Object>
{

    //single instance
    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    @Override
    public ObservableSource<Object> apply(Observable<Object> upstream)
    {
        // Upstream work runs on the IO scheduler and results are observed on the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

} /*----- End of class SchedulerTransformer -----*/
