/* Stand-in for the TakePhoto library (see com.jph.takephoto.app.TakePhotoImpl). */
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
