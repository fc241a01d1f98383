/*
 * Builds a StringRequest with a default DeliveryListener and nulls for the rest. It then passes
 * the UTF-8 bytes of "café" to parseNetworkResponse under two Content-Type headers.
 */
package app.ads;

import static org.junit.Assert.assertEquals;


import com.android.volley.NetworkResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The response text is decoded with the Content-Type's charset, else ISO-8859-1. */
@RunWith(RobolectricTestRunner.class)
public class StringRequestTest {
    private String parse(String contentType) {
        byte[] data = "café".getBytes(StandardCharsets.UTF_8);
        StringRequest request = new StringRequest(0, "http://127.0.0.1/", new DeliveryListener<>(), null, null, null, null);
        return request.parseNetworkResponse(new NetworkResponse(data, Collections.singletonMap("Content-Type", contentType))).result;
    }

    @Test
    public void charsetFromContentType() {
        assertEquals("café", parse("text/plain; charset=UTF-8"));
        // With no charset given, the two UTF-8 bytes of é are read as two ISO-8859-1 characters.
        // The five bytes therefore become five characters instead of four.
        assertEquals("cafÃ©", parse("text/plain"));
    }
}
