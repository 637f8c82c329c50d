/*
 * Builds a form whose centre region holds a tabbed container with a "Consultazione" panel and a
 * "Scheda" group, plus a "Funzioni" panel unless false is passed to the constructor. Callers fill
 * the tabs through the getters.
 */
package com.zendelio.forms;

import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.form.INForm;
import com.inceptium.gui.desktop.panel.INPanel;
import com.inceptium.gui.desktop.sstab.INSSTab;

public class StandardDataForm extends INForm {
    private final INPanel card_consultazione = new INPanel();
    private final INComponentGroup card_scheda = new INComponentGroup();
    private final INPanel card_funzioni = new INPanel();

    public StandardDataForm(){
        // Without an argument, the third tab is included.
        init(true);
    }

    public StandardDataForm(boolean cardfunction){
        init(cardfunction);
    }

    private void init(boolean cardfunction) {
        setComponentLayout(INComponentLayout.BORDER_LAYOUT);

        final INSSTab sstab = new INSSTab();
        sstab.setComponentDirection(INComponentDirection.CENTER);

        card_consultazione.setTitle("Consultazione");
        card_consultazione.setComponentDirection(INComponentDirection.CENTER);

        card_scheda.setTitle("Scheda");

        card_funzioni.setTitle("Funzioni");


        sstab.getComponents().add(card_consultazione);
        sstab.getComponents().add(card_scheda);
        // When false, card_funzioni is still created and titled but stays outside the tab
        // container, and its getter still returns it.
        if (cardfunction){
            sstab.getComponents().add(card_funzioni);
        }

        // The container joins the form only after its tabs are attached.
        AddComponents(sstab);
    }

    public INPanel getCard_consultazione() {
        return card_consultazione;
    }

    public INComponentGroup getCard_scheda() {
        return card_scheda;
    }

    public INPanel getCard_funzioni() {
        return card_funzioni;
    }


}
