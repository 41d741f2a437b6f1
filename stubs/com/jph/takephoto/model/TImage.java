/* Stand-in for the TakePhoto library (see com.jph.takephoto.app.TakePhotoImpl). */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
