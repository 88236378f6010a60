// Stand-in for the pgyer SDK's description of a new app version.
package com.pgyersdk.update.javabean;

public class AppBean {
    private String downloadURL;

    public String getDownloadURL() {
        return downloadURL;
    }
}
