/*
 * Checks that SubscriberWrap gives a ResultResponse's data to onSuccess only for code 1, gives its
 * msg to onError for codes 0 and 2, and gives a thrown error's message to onError; the anonymous
 * wrap writes each outcome into got.
 */
package com.belbeza.picture.model.api;

import static org.junit.Assert.assertEquals;

import com.belbeza.picture.model.entity.ResultResponse;

import org.junit.Test;

import java.io.IOException;

public class SubscriberWrapTest {
    private String got;
    private final SubscriberWrap<String> wrap = new SubscriberWrap<String>() {
        @Override
        protected void onSuccess(String s) {
            got = "ok " + s;
        }

        @Override
        protected void onError(String msg) {
            got = "error " + msg;
        }
    };

    private String answer(int code) {
        ResultResponse<String> r = new ResultResponse<>();
        r.code = code;
        r.data = "data";
        r.msg = "msg";
        wrap.onNext(r);
        return got;
    }

    @Test
    public void onlyCodeOneSucceeds() {
        assertEquals("ok data", answer(1));
        assertEquals("error msg", answer(0));
        assertEquals("error msg", answer(2));
        wrap.onError(new IOException("down"));
        assertEquals("error down", got);
    }
}
