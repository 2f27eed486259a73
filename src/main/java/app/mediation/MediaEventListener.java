/*
 * Declares a listener that extends four supertypes. Its callbacks take a player with its Looper,
 * s6.f_2 data, media items with details, audio sink configurations, exceptions, strings, times and
 * counts. It also has a release method and a method taking an item list with a current period id.
 */
package app.mediation;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioSink;

import ri.n0_2;

public interface MediaEventListener extends j6.y_2.c_2, androidx.media3.exoplayer.source.j_2, g7.c_2.a_2,
        androidx.media3.exoplayer.drm.b_2 {
    void E();

    void R(j6.y_2 player, Looper looper);

    void Z(w_2 listener);

    void a(s6.f_2 data);

    void c(String str);

    void d(s6.f_2 data);

    void e(j6.q_2 item, s6.g_2 details);

    void f(AudioSink.a_2 config);

    void g(String str);

    void h(AudioSink.a_2 config);

    void j(Exception exc);

    void k(long time);

    void l(Exception exc);

    void l0(n0_2 items, androidx.media3.exoplayer.source.i_2.b_2 current);

    void m(s6.f_2 data);

    void n(long time, Object value);

    void o(long first, long second, String str);

    void p(int count, long time);

    void q(s6.f_2 data);

    void release();

    void s(int count, long time);

    void t(Exception exc);

    void v(j6.q_2 item, s6.g_2 details);

    void w(long first, long second, String str);

    void x(int count, long first, long second);
}
