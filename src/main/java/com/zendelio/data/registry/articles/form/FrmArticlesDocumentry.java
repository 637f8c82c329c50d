/*
 * Builds a dialog that lists the Documentary records attached to one article and hands the detail
 * card to CardPanelDocumentary. The list reads QDocumentary rows whose class_TableRef is
 * ArticlesRegistry's canonical class name and whose id_record_Ref comes from alias dbl_articoli.
 * Changes are written through Documentary.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.indoc.data.documentary.Documentary;
import com.indoc.data.documentary.QDocumentary;
import com.indoc.data.documentary.form.CardPanelDocumentary;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmArticlesDocumentry extends INStandardDataForm {

    public FrmArticlesDocumentry() {
        // An encoding failure in init is logged, and the constructor returns with the form only
        // partly set up.
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmArticlesDocumentry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void init() throws UnsupportedEncodingException {

        setTitle("Documentary");
        setDimension(1000, 700);
        setDialogFrame(true);

        //Definire la data sources per il panel di consultazione
        INDataSource data = new INDataSource(QDocumentary.class, "id_Documentary");
        data.setDataSourceClassNameForUpdate(Documentary.class);
        // The filter links a document to a table by class name and to a row by id_record_Ref. It
        // uses <eq> and <and> as operators and "::" between command parameters.
        data.setSelectRecordCommand("callappcommand?command=getrecords::class=" + QDocumentary.class.getCanonicalName()
                + "::incfilter=class_TableRef<eq>'" + ArticlesRegistry.class.getCanonicalName() + "'<and>id_record_Ref<eq>'@dbl_articoli' ");

        // New documents are created through ArticlesRegistry's "_getNewDocumentary" command, given
        // the article ID from dbl_articoli.
        data.setNewRecordCommand(ArticlesRegistry.class, "_getNewDocumentary", "id_ArticlesRegistry=@dbl_articoli");

        INDBList lista = new INDBList("db_list_documentary", data, getCard_detail());

        lista.AddDBListColumn("Tipo Registrazione", "type_Registration", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "documentary_Date", INDBListColumnType.DATE);

        getCard_consultation().AddComponents(lista);

        //Definire la data soruces per la scheda
        INDataSource data_sourceScheda = new INDataSource(Documentary.class);
        getCard_detail().setDataSource(data_sourceScheda);

        // CardPanelDocumentary receives the detail card, which already has its Documentary data
        // source set, together with the list. init() is called once, right after construction.
        CardPanelDocumentary card = new CardPanelDocumentary(getCard_detail(), lista);

        card.init();

    }
}
