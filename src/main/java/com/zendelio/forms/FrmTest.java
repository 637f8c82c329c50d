package com.zendelio.forms;

import com.inceptium.gui.desktop.form.INForm;

/**
 * Empty test form, opened by the article image in FrmArticlesRegistryDomenico.
 */
public class FrmTest extends INForm {

    public FrmTest() {
        setTitle("Test");
    }
}
