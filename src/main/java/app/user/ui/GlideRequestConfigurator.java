package app.user.ui;

import c.c.a.j_2;

import com.calnoto.writing.activity.user.PersonCenterActivity;

public class GlideRequestConfigurator implements c.c.a.w.a_2 {
    public final PersonCenterActivity activity;

    public GlideRequestConfigurator(PersonCenterActivity activity){
        this.activity = activity;
    }

    @Override
    public <T> void a(j_2<T, ?, ?, ?> builder) {
        // Sets NONE and true on every builder it gets, whatever its type parameter.
        builder.a(c.c.a.d.b.c_2.NONE);
        builder.a(true);
    }
}
