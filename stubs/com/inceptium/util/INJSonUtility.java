// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.util;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

public class INJSonUtility {

    public static INJSonUtility getNewInstance() {
        return new INJSonUtility();
    }

    public String getBase64String(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Epoch milliseconds as dd/MM/yyyy. */
    public String getDateFromTimeStamp(long time) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(time));
    }
}
