/*
 * Builds the main customer and supplier registry window on the standard data form's three cards: a
 * consultation list, a detail sheet and a functions card. initComponent binds one
 * CustomersAndSuppliers data source to both the list aliased "dblPerson" and the detail card, and
 * links the list to that card. Lookup boxes open choice dialogs that copy fields of the chosen
 * record into one or more boxes. Buttons open companion forms, several of which filter and create
 * their records through the "@dblPerson" alias. The panelOtherFromVisible flag must be set before
 * initComponent runs, because it decides whether an extra row panel is added and which grid row
 * the save button takes.
 */
package com.zendelio.data.registry.person.form;

import com.zendelio.data.registry.city.CityList;
import com.zendelio.data.registry.person.CustomersAndSuppliers;
import com.zendelio.data.registry.person.PersonContactSource;
import com.zendelio.data.registry.person.PersonType;
import com.zendelio.data.registry.person.action.ActionStampaRublica;
import com.zendelio.data.registry.pricelists.PriceListsRegistry;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.user.WebUsers;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.action.event.INActionParameterType;
import com.inceptium.gui.desktop.base.INComponent;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.dataentry.INTextEdit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.inceptium.gui.desktop.panel.INPanel;

public class FrmPerson extends INStandardDataForm {

    /**
     * Extra horizontal-grid row, created only when initComponent runs with panelOtherFromVisible
     * true; otherwise it stays null.
     */
    INPanel panelOtherForm = null;
    /**
     * Read only inside initComponent, so changing it after the form is built neither adds nor
     * removes the extra row.
     */
    boolean panelOtherFromVisible = false;

    public boolean isPanelOtherFromVisible() {
        return panelOtherFromVisible;
    }

    public void setPanelOtherFromVisible(boolean panelOtherFromVisible) {
        this.panelOtherFromVisible = panelOtherFromVisible;
    }

    /**
     * Returns the extra row so other code can add components to it; callers must expect null when
     * the flag was false or initComponent has not run yet.
     */
    public INPanel getPanelOtherForm() {
        return panelOtherForm;
    }

    /**
     * Empty because all layout is done in initComponent, which receives the request parameters and
     * the session.
     */
    public FrmPerson() {

    }

    /**
     * Builds every card. The minimum height of 760 equals the initial height, so the form opens at
     * its smallest allowed height and can only grow by 40 pixels, up to 800.
     */
    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        setPosition(20, 20);
        setDimension(1100, 760);
        setMinWidth(600);
        setMaxWidth(1300);
        setMinHeight(760);
        setMaxHeight(800);
        setTitle("Rubrica Personale");
        //_____________COnsultazione
        getCard_consultation().setComponentLayout(INComponentLayout.VERTICAL_GRID);
        getCard_consultation().setComponentDirection(INComponentDirection.TOP);
        // This one instance is shared with the detail card, so the list and the entry boxes work
        // on the same CustomersAndSuppliers records.
        INDataSource datasource = new INDataSource(CustomersAndSuppliers.class);
        // The alias "dblPerson" is what the notes, documents, reminders and other-contacts forms
        // read as @dblPerson to get the selected person's id. Renaming it breaks their filters and
        // their new-record commands.
        INDBList lista_dati = new INDBList("dblPerson", datasource);
        lista_dati.setRefINDBpanelAlias(getCard_detail());
        lista_dati.setGrow(1);
        // Each column pairs a header with a CustomersAndSuppliers field name, and the entry boxes
        // below reuse the same field names.
        lista_dati.AddDBListColumn("Codice", "personCode", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Tipologia", "personType", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Società", "companyName", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Nome", "personName", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Cognome", "personSurname", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("User", "inceptiumUser", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista_dati);

        //______________Scheda 
        INComponentGroup dbpanel = getCard_detail();
        dbpanel.setDataSource(datasource);


        // Arguments are label, field name and two grid coordinates. All boxes here share the first
        // coordinate 0, and the second steps from 0 to 10, so boxes with the same second value sit
        // side by side in one row.
        INDataEntryBox personCode = dbpanel.AddNewDataEntryBox("Codice", "personCode", 0, 0);

        // The user cannot type a code; the box only shows the value held in the record.
        personCode.setEditableBox(false);

        INDataEntryBox inceptiumUser = dbpanel.AddNewDataEntryBox("User ID", "inceptiumUser", 0, 0);
        // Picking a web user copies that record's "user" field into this box.
        INActionEvt_DataChoice action_incuser = new INActionEvt_DataChoice(WebUsers.class, "Selezionare l'utente");
        action_incuser.addNewAliasToPut(inceptiumUser, "user", INDataEntryBoxType.TEXT);
        inceptiumUser.setActionEvent(action_incuser);

        INDataEntryBox personType = dbpanel.AddNewDataEntryBox("Tipologia", "personType", 0, 0);
        INActionEvt_DataChoice action_type = new INActionEvt_DataChoice(PersonType.class, "Selezionare il tipo di utente");
        action_type.addNewAliasToPut(personType, "personType", INDataEntryBoxType.TEXT);
        // This second mapping passes no target box, so typeNote has no box of its own on this
        // form.
        action_type.addNewAliasToPut(null, "typeNote", INDataEntryBoxType.TEXT);

        personType.setActionEvent(action_type);

        INDataEntryBox contactSource = dbpanel.AddNewDataEntryBox("Fonte", "contactSource", 0, 0);
        INActionEvt_DataChoice action_type_contact = new INActionEvt_DataChoice(PersonContactSource.class, "Selezionare la Fonte");
        action_type_contact.addNewAliasToPut(contactSource, "source", INDataEntryBoxType.TEXT);
        contactSource.setActionEvent(action_type_contact);


        INDataEntryBox priceListCode = dbpanel.AddNewDataEntryBox("Listino", "priceListCode", 0, 0);
        INActionEvt_DataChoice action_listino = new INActionEvt_DataChoice(PriceListsRegistry.class, "Selezionare il listino");
        action_listino.addNewAliasToPut(priceListCode, "priceListsCode", INDataEntryBoxType.TEXT);
        // As with typeNote, the description mapping has no target box on this form; only the code
        // is shown in priceListCode.
        action_listino.addNewAliasToPut(null, "priceListsDescription", INDataEntryBoxType.TEXT);
        priceListCode.setActionEvent(action_listino);



        // The combo offers only these four fixed strings, and the chosen one is stored in
        // companyType.
        INDataEntryBox accountingType = dbpanel.AddNewDataEntryBox("Tipo Soggetto", "companyType", 0, 1);
        accountingType.getComboBoxList().add("COMPANY");
        accountingType.getComboBoxList().add("PHYSICAL_PERSON");
        accountingType.getComboBoxList().add("PUBLIC_ADMINISTRATION");
        accountingType.getComboBoxList().add("CONDOMINIUM");
        INDataEntryBox personName = dbpanel.AddNewDataEntryBox("Nome", "personName", 0, 1);
        personName.setDataCalculateOnLostFocus(true); //allo scatenarsi di un lost focus su questo campo verranno processate le les regole di processo su data form.

        INDataEntryBox personSurname = dbpanel.AddNewDataEntryBox("Cognome", "personSurname", 0, 1);
        // Uses the same lost-focus recalculation as personName, so a change to either name part
        // triggers the form's processing rules.
        personSurname.setDataCalculateOnLostFocus(true);

        INDataEntryBox personSex = dbpanel.AddNewDataEntryBox("Sesso", "personSex", 0, 1);
        personSex.getComboBoxList().add("MALE");
        personSex.getComboBoxList().add("FEMALE");

        INDataEntryBox companyName = dbpanel.AddNewDataEntryBox("Nome Azienda", "companyName", 0, 2);
        companyName.setGrow(2);
        // Company name also triggers recalculation, so the rules run whether the subject is
        // entered as a person or as a company.
        companyName.setDataCalculateOnLostFocus(true);
 
        dbpanel.AddNewDataEntryBox("P. IVA", "companyVATNumber", 0, 2);
        dbpanel.AddNewDataEntryBox("CF", "companyFiscalCode", 0, 2);

        dbpanel.AddNewDataEntryBox("Telefono", "phoneNumber", 0, 3);
        dbpanel.AddNewDataEntryBox("email", "emailAddress", 0, 3);

        // The button sits on row 3 beside phone and email. Its action opens the other-contacts
        // form, which reads the selected person through dblPerson.
        INButton bt_altri_recapiti = dbpanel.AddNewComponentInGrid(INButton.class, "bt_altri_recapiti", 0, 3);
        bt_altri_recapiti.setText("Altri Recapiti");
        bt_altri_recapiti.setBackgroundColor("#85c997");
        bt_altri_recapiti.setActionEvent(new INActionEvt_ShowComponent(FrmPersonOtherContactDetails.class));

        // The street box's grow of 2 makes it wider than the city box on the same row.
        INDataEntryBox residenceStreet = dbpanel.AddNewDataEntryBox("Via", "residenceStreet", 0, 4);
        residenceStreet.setGrow(2);

        INDataEntryBox residenceCity = dbpanel.AddNewDataEntryBox("Città", "residenceCity", 0, 4);

        INDataEntryBox residencePostalCode = dbpanel.AddNewDataEntryBox("CAP", "residencePostalCode", 0, 5);
        INDataEntryBox residenceProvince = dbpanel.AddNewDataEntryBox("Provincia", "residenceProvince", 0, 5);
        INDataEntryBox residenceNation = dbpanel.AddNewDataEntryBox("Nazione", "residenceNation", 0, 5);

        INButton bt_altri_indirizzi = dbpanel.AddNewComponentInGrid(INButton.class, "bt_altro", 0, 5);
        bt_altri_indirizzi.setText("Altri Indirizzi");
        bt_altri_indirizzi.setBackgroundColor("#85c997");

        dbpanel.AddNewDataEntryBox("Cod. Destinatario", "sdi", 0, 6);

        INDataEntryBox iban = dbpanel.AddNewDataEntryBox("IBAN", "iban", 0, 6);
        iban.setGrow(2);

        // Note text is bound to the note_b64 field through an INTextEdit component rather than a
        // plain entry box.
        INTextEdit note = dbpanel.AddNewDataBox(INTextEdit.class, "Note", "note_b64", 0,7);


        INActionEvt_ShowComponent evt_altro = new INActionEvt_ShowComponent(FrmPersonShipping.class);
        // The address button was created on row 5, and its action is attached here.
        bt_altri_indirizzi.setActionEvent(evt_altro);



        // One city pick fills four boxes at once: cityName, capCode, provinceName and nationalName
        // go to city, postal code, province and nation, so those three follow the city rather than
        // being typed.
        INActionEvt_DataChoice evtCitta = new INActionEvt_DataChoice(CityList.class, "Indicare la citta");
        evtCitta.addNewAliasToPut(residenceCity, "cityName", INDataEntryBoxType.TEXT);
        evtCitta.addNewAliasToPut(residencePostalCode, "capCode", INDataEntryBoxType.TEXT);
        evtCitta.addNewAliasToPut(residenceProvince, "provinceName", INDataEntryBoxType.TEXT);
        evtCitta.addNewAliasToPut(residenceNation, "nationalName", INDataEntryBoxType.TEXT);

        residenceCity.setActionEvent(evtCitta);


        INButton bt_promemoria = dbpanel.AddNewComponentInGrid(INButton.class, "bt_prom", 0, 8);
        bt_promemoria.setBackgroundColor("#85c997");
        bt_promemoria.setText("Promemoria");
        bt_promemoria.setActionEvent(new INActionEvt_ShowComponent(FrmPersonNotificaiton.class));

        INButton bt_note = dbpanel.AddNewComponentInGrid(INButton.class, "bt_note", 0, 8);
        bt_note.setBackgroundColor("#e6a900");
        // The session can be null, and then the label is plain "Note"; otherwise it adds the
        // current web user string.
        if (session!=null){
        bt_note.setText("Note di -> " + session.getCurrentWebUserStr());} else 
        bt_note.setText("Note");
        bt_note.setActionEvent(new INActionEvt_ShowComponent(FrmPersonNote.class));

        INButton bt_altri_Doc = dbpanel.AddNewComponentInGrid(INButton.class, "bt_altro", 0, 8);
        bt_altri_Doc.setText("Altri Documenti");
        bt_altri_Doc.setBackgroundColor("#85c997");
        bt_altri_Doc.setActionEvent(new INActionEvt_ShowComponent(FrmPersonDocumentry.class));

        INButton bt_lista_dipendenti = dbpanel.AddNewComponentInGrid(INButton.class, "bt_lista_dipendenti", 0, 8);
        bt_lista_dipendenti.setText("Lista Utenti Dipendenti");
        bt_lista_dipendenti.setBackgroundColor("#a558ad");
        bt_lista_dipendenti.setActionEvent(new INActionEvt_ShowComponent(FrmListDependedPerson.class));

        //button salva
        INButton button_Salva = null;

        // With the flag set, a new row panel is appended to the detail card's first child, and the
        // save button moves to row 10 to leave room. Otherwise it goes on row 9, just below the
        // row 8 buttons.
        if (panelOtherFromVisible) {
            panelOtherForm = new INPanel();
            //gli assegno un nome in automatico
            panelOtherForm.setComponentName("row_" + dbpanel.getComponents().get(0).getComponents().size());
            panelOtherForm.setComponentLayout(INComponentLayout.HORIZONTAL_GRID);
            panelOtherForm.setComponentDirection(INComponentDirection.LEFT);
            dbpanel.getComponents().get(0).AddComponents(panelOtherForm);
            //button
            button_Salva = dbpanel.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 10);
            // Right-aligns the panel at the save button's grid position, so Salva sits at the
            // right edge.
            dbpanel._getPanelFromPosition(0, 10).setComponentDirection(INComponentDirection.RIGHT);

        } else {
            button_Salva = dbpanel.AddNewComponentInGrid(INButton.class, "bt_salva", 0, 9);
            dbpanel._getPanelFromPosition(0, 9).setComponentDirection(INComponentDirection.RIGHT);
        }

        button_Salva.setText("Salva");

        // Saving writes the detail card's values as a CustomersAndSuppliers record, and the given
        // text is the confirmation question.
        INActionEvt_UpdateDB act_salva = new INActionEvt_UpdateDB(CustomersAndSuppliers.class, true, "Salvo i dati della scheda?");
        button_Salva.setActionEvent(act_salva);

        //_________________________FUNZIONI
        INPanel panelFunzioni = new INPanel(INComponentLayout.GRID_LAYOUT);
        INButton bt_stampa = new INButton("Stampa Anagrafiche");
        INActionEvt_ExecuteCommand action = new INActionEvt_ExecuteCommand(ActionStampaRublica.class);
        action.addNewRequestParameter("clienti", "Includi Clienti", INActionParameterType.BOOLEAN, "");
        action.addNewRequestParameter("fornitori", "Includi Fornitori", INActionParameterType.BOOLEAN, "");
        bt_stampa.setActionEvent(action);
        bt_stampa.setDimension(200, 80);
                
        panelFunzioni.AddComponents(bt_stampa);
        getCard_functions().AddComponents(panelFunzioni);

    }
}
