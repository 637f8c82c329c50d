// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.image;

public class INImage extends com.inceptium.gui.desktop.base.INComponent {
    private String imageURL;

    public String getImageURL() { return imageURL; }
    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
}
