// Stand-in for the okgo HTTP library (not served by a registry): see README, "Stand-ins".
package com.lzy.okgo.callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(InputStream body, long length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
