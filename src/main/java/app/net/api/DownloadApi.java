package app.net.api;

import g1.a.j;

import q1.g0;

import t1.n;
import t1.t.f_2;
import t1.t.i;
import t1.t.w;
import t1.t.x;

public interface DownloadApi {
    @f_2
    @w
    j<n<g0>> downloadRange(@x String url, @i("Range") String range);
}
