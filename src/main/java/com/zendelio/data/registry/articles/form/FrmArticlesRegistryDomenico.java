/*
 * Builds the article registry window as two cards: a consultation list of articles and a detail
 * card that edits the selected article. The list reads from the QArticlesRegistry query, but its
 * updates are routed to ArticlesRegistry, which is also the class behind the detail card. The two
 * cards point at each other by alias, so picking a row in the list drives the detail card. On the
 * detail card, the category code box opens a category picker that fills in both category fields.
 * Buttons there open the media form, run a test command on the VAT value, and save the record.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesCategory;
import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.QArticlesRegistry;
import com.zendelio.data.registry.articles.event.EventoTest;
import com.zendelio.forms.FrmTest;
import com.zendelio.forms.StandardDataForm;
import com.inceptium.gui.action.event.INActionEvt_DataChoice;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.action.event.INActionParameterType;
import com.inceptium.gui.desktop.base.INComponentGroup;
import com.inceptium.gui.desktop.base.INComponentLayout;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.image.INImage;

public class FrmArticlesRegistryDomenico extends StandardDataForm
{

    public FrmArticlesRegistryDomenico()
    {
        init();
    }

    private void init()
    {
        this.setPosition(20, 20);
        this.setDimension(1000, 600);
        this.setTitle("Anagrafica Articoli");
        //--------------------------------------------------------------------
        //Ridenomino le schede
        //--------------------------------------------------------------------
      
        this.getCard_consultazione().setAliasName("panel_consultazione_articles");
        // The alias set here is the one the list passes to setRefINDBpanelAlias below, and the
        // detail card in turn refers back to the consultation card on the next line.
        this.getCard_scheda().setAliasName("scheda_ArticleRegistry");
        this.getCard_scheda().setRefINPanelAlias(getCard_consultazione());
        // With a horizontal grid, the two numbers given to AddNewDataEntryBox and
        // AddNewComponentInGrid place each component in a grid cell; the last call in this method
        // reads a cell back by the same coordinates.
        this.getCard_scheda().setComponentLayout(INComponentLayout.HORIZONTAL_GRID);

        //--------------------------------------------------------------------
        //Creo la lista di valori per la consultazione
        //--------------------------------------------------------------------
        INDataSource datasource = new INDataSource(QArticlesRegistry.class, "id_ArticlesRegistry");
        //--------------------------------------------------------------------
        //La classe di lettura è quella della query principale
        //ma la classe di update si riferisce alla classe che effettua
        //l'aggiornamento della base di dati
        //--------------------------------------------------------------------
        datasource.setDataSourceClassNameForUpdate(ArticlesRegistry.class);

        //Inserisco in consultazione
        INDBList lista_dati = new INDBList("dbl_articoli", datasource);
        // Links the list to the detail card by alias, so a selected row is shown there;
        // FrmSizeColor also depends on this list through its alias "dbl_articoli".
        lista_dati.setRefINDBpanelAlias(getCard_scheda());
        lista_dati.setDataSource(datasource);

        // Each column pairs a header label with a field of the datasource rows; the type argument
        // chooses text or numeric display.
        lista_dati.AddDBListColumn("Codice", "articlesBaseCode", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Categoria", "PathDescription", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Descrizione", "ArticleDescription", INDBListColumnType.TEXT);
        lista_dati.AddDBListColumn("Qua", "quantity", INDBListColumnType.NUMERIC);
        getCard_consultazione().AddComponents(lista_dati);

        //-------------------------------------------------------------------------------------------------------------
        //Creo una nuova datasource per la scheda
        //-------------------------------------------------------------------------------------------------------------
        INDataSource datasourcescheda = new INDataSource(ArticlesRegistry.class);

        //--------------------------------------------------------------------------------------------------------------
        //Recupero il pannello della scheda
        //--------------------------------------------------------------------------------------------------------------
        INComponentGroup dbpanel = this.getCard_scheda();
       
        //--------------------------------------------------------------------------------------------------------------      
        //Setto i valori in entrata del databse direttamente al databpanel
        //--------------------------------------------------------------------------------------------------------------
        dbpanel.setDataSource(datasourcescheda);
        //--------------------------------------------------------------------------------------------------------------
        //Aggiungo la fotografia del prodotto
        //--------------------------------------------------------------------------------------------------------------
        INImage image = dbpanel.AddNewComponentInGrid(INImage.class, "bt_colori", 0, 0);
        // The image sits in cell (0,0) at 50x50; that cell's width is set to 70 at the end of
        // init, giving the image room.
        image.setDimension(50, 50);
        image.setText("Immagine");

        //Inserisco nel componente image l'indirizzo url dell'immagine da scaricare di prove
        image.setImageURL("https://www.vendor.example/portaledef/media/SHAMPOO-forfora-min-2.png");

        //--------------------------------------------------------------------------------------------------------------
        //Cliccando sull'immagine si apre il form di test
        //--------------------------------------------------------------------------------------------------------------
        image.setActionEvent(new INActionEvt_ShowComponent(FrmTest.class));

        //--------------------------------------------------------------------FINE FOTOFRAFIA PRODOTTO------------------------------

        //--------------------------------------------------------------------------------------------------------------
        //Codice articolo
        //--------------------------------------------------------------------------------------------------------------
        dbpanel.AddNewDataEntryBox("Codice Articolo", "articlesBaseCode", 1, 0);

        //--------------------------------------------------------------------------------------------------------------
        //Recupero le informazioni sulla categoria di prodotto
        //--------------------------------------------------------------------------------------------------------------
        INDataEntryBox articleCategoryCode = dbpanel.AddNewDataEntryBox("Codice Categoria Articolo", "articlesCategoryCode", 1, 0);
        // The description box is bound to articlesCategoryDes, which is one of the two target
        // fields the category choice fills; making it read-only leaves the choice as its only way
        // to change.
        INDataEntryBox fulpatcategory = dbpanel.AddNewDataEntryBox("Categoria Articolo", "articlesCategoryDes", 1, 0);
        fulpatcategory.setEditableBox(false);
        // Turned on for the code box only, which is the box that carries the category choice
        // event.
        articleCategoryCode.setDataCalculateOnLostFocus(true);

        //--------------------------------------------------------------------------------------------------------------
        //Cliccando sul bottone ho un evento dataChoice che mi sceglie all'interno di una tabella di riferimento il codice
        //inserito
        //--------------------------------------------------------------------------------------------------------------
        INActionEvt_DataChoice cat_choiche = new INActionEvt_DataChoice(ArticlesCategory.class, "Seleziona la Categoria");
        // Each mapping copies a column of the chosen ArticlesCategory row into a card field: here
        // categoryFullPathDescription goes into articlesCategoryDes, and the next mapping copies
        // categoryFullPathCode into articlesCategoryCode.
        cat_choiche.addNewAliasToPut("articlesCategoryDes", "categoryFullPathDescription", INDataEntryBoxType.TEXT);
        // The source field is named as it is on the ArticlesCategory row, without the '@' that
        // the command parameter on the calcola button uses.
        cat_choiche.addNewAliasToPut("articlesCategoryCode", "categoryFullPathCode", INDataEntryBoxType.TEXT);

        // The choice is attached to the code box itself, so choosing a category overwrites what
        // was typed in that box and fills the read-only description.
        articleCategoryCode.setActionEvent(cat_choiche);

        //--------------------------------------------------------------------------------------------------------------
        //Proseguo con il completamento dei campi della scheda
        //--------------------------------------------------------------------------------------------------------------
        dbpanel.AddNewDataEntryBox("Codice Brand", "articlesBrandCode", 1, 0);
        // Each row index groups boxes onto one line of the grid: row 0 holds codes and category,
        // row 1 the descriptive and price fields, row 2 unit, quantity, VAT and the two action
        // buttons, and row 3 the save button.
        dbpanel.AddNewDataEntryBox("Descrizione", "description", 1, 1);
        dbpanel.AddNewDataEntryBox("Note", "note", 1, 1);
        dbpanel.AddNewDataEntryBox("Ultimo prezzo di acquisto", "lastPurchasePrice", 1, 1);
        dbpanel.AddNewDataEntryBox("Unit Of Measure Code", "unitOfMeasureCode", 1, 2);
        dbpanel.AddNewDataEntryBox("Quantità", "quantity", 1, 2);
        dbpanel.AddNewDataEntryBox("IVA", "vat", 1, 2);
        //--------------------------------------------------------------------
        //Inserisco il componente link
        //--------------------------------------------------------------------
        INButton bt_link = dbpanel.AddNewComponentInGrid(INButton.class, "bt_link", 1, 2);
        // Opens FrmArticlesLink, the form for the selected article's documents and media.
        bt_link.setText("Documenti e Media");
        bt_link.setActionEvent(new INActionEvt_ShowComponent(FrmArticlesLink.class));
        bt_link.setWidth(80);

        //--------------------------------------------------------------------
        //Ogni componente può essere esguito tramite la seguente procedura di evento
        //--------------------------------------------------------------------
        INButton bt_calcola = dbpanel.AddNewComponentInGrid(INButton.class, "bt_calcola", 1, 2);
        bt_calcola.setText("Esegui Data Put");
        // Runs the EventoTest command and asks the user for the parameter "vala" before running
        // it.
        INActionEvt_ExecuteCommand execute_calcola = new INActionEvt_ExecuteCommand(EventoTest.class);
        // The last argument, "@vat", uses the '@' form to name the card's vat field as the
        // parameter's source, unlike the plain field names in the category mappings above.
        execute_calcola.addNewRequestParameter("vala", "Inserire il valore A", INActionParameterType.TEXT, "@vat");

        bt_calcola.setActionEvent(execute_calcola);

        //--------------------------------------------------------------------
        //Ogni componente può essere esguito tramite la seguente procedura di evento
        //--------------------------------------------------------------------
        INButton bt_salva = dbpanel.AddNewComponentInGrid(INButton.class, "bt_salva", 1, 3);
        bt_salva.setText("Salva");

        // Saves through ArticlesRegistry, the same class the list's datasource uses for updates,
        // and carries a question text asking whether to save the card's data.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesRegistry.class, true, "Salvo i dati della scheda?"));

        dbpanel._getPanelFromPosition(0, 0).setWidth(70);
    }

}
