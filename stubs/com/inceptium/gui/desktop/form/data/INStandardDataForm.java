// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.desktop.form.data;

import com.inceptium.gui.desktop.base.INComponent;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.panel.INPanel;
import com.inceptium.gui.desktop.sstab.INSSTab;

public class INStandardDataForm extends com.inceptium.gui.desktop.form.INForm {
    private final INPanel card_consultation = new INPanel();
    private final INComponentGroup card_detail = new INComponentGroup();
    private final INPanel card_functions = new INPanel();

    public INStandardDataForm() { this(true); }

    public INStandardDataForm(boolean cardFunctions) {
        INSSTab tabs = new INSSTab();
        card(tabs, "tabs", null);
        tabs.AddComponents(card(card_consultation, "card_consultation", "Consultazione"), card(card_detail, "card_detail", "Scheda"));
        card(card_functions, "card_functions", "Funzioni");
        if (cardFunctions) tabs.AddComponents(card_functions);
        AddComponents(tabs);
    }

    private INComponent card(INComponent c, String name, String title) {
        c.setComponentName(name);
        c.setAliasName(getClass().getSimpleName() + "." + name);
        c.setTitle(title);
        return c;
    }

    public INPanel getCard_consultation() { return card_consultation; }
    public INComponentGroup getCard_detail() { return card_detail; }
    public INPanel getCard_functions() { return card_functions; }
}
