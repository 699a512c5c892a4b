package app.common;

public final class SchedulerTransformer implements h.a.k_2
{

    //single instance
    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    @Override
    public h.a.j_2 a(h.a.g_2 upstream)
    {
        // Upstream work runs on one scheduler and results are observed on another; both names are
        // used as they stand.
        return upstream.e(h.a.u.a.a_4).c(h.a.p.a.a.a());
    }

} /*----- End of class SchedulerTransformer -----*/
