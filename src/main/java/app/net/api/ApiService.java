package app.net.api;

import g1.a.j;

import q1.d0;

import t1.t.f_2;
import t1.t.o;
import t1.t.x;

public interface ApiService {
    @o
    j<String> postWithBody(@x String str, @t1.t.a d0 requestBody);

    @o
    j<String> post(@x String str);

    @f_2
    j<String> get(@x String str);
}
