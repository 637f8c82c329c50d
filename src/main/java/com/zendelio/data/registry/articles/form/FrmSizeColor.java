/*
 * Opens a dialog listing the sizes of the article selected in the "dbl_articoli" list, with a
 * detail card for editing one size. The list and the detail card share a single ArticlesSizes
 * datasource, filtered by the article key from that list. New size records are created by
 * ArticlesRegistry's "_getNewSize" command, which receives the selected article's id.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.ArticlesSizes;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmSizeColor extends INStandardDataForm
{

    public FrmSizeColor()
    {
        init();
    }

    private void init()
    {
        this.setDimension(1000, 500);
        this.setDialogFrame(true);
        //-----------------------------------------------------------
        //Aggiungo la lista delle taglie dell'articolo
        //-----------------------------------------------------------
        INDataSource datasource = new INDataSource(ArticlesSizes.class,"id_ArticlesSizes","id_ArticlesRegistry","dbl_articoli");
        // Builds a new size through ArticlesRegistry's "_getNewSize", passing id_ArticlesRegistry
        // taken from the "dbl_articoli" list, so the new size belongs to the selected article.
        datasource.setNewRecordCommand(ArticlesRegistry.class, "_getNewSize","id_ArticlesRegistry=@dbl_articoli");
        
        INDBList lista_size = new INDBList("dbl_size",datasource);
        //----------------------------------------------------------
        //Disattivo la modifica in linea
        //----------------------------------------------------------
        lista_size.setInLineEdit(false);
        lista_size.setRefINDBpanelAlias(this.getCard_detail());
        lista_size.AddDBListColumn("Codice", "code", INDBListColumnType.TEXT);
        lista_size.AddDBListColumn("Formato", "description", INDBListColumnType.TEXT);
        lista_size.AddDBListColumn("Prezzo Base", "sellingPrice", INDBListColumnType.CURRENCY);
        this.getCard_consultation().AddComponents(lista_size);
        // The detail card reuses the list's datasource rather than creating a new one, so it shows
        // the size row selected in dbl_size.
        this.getCard_detail().setDataSource(datasource);
        this.getCard_detail().AddNewDataEntryBox("Codice", "code", 0, 0);
        this.getCard_detail().AddNewDataEntryBox("Formato", "description", 0, 0);
        this.getCard_detail().AddNewDataEntryBox("Prezzo Base", "sellingPrice", 0, 0);
        INButton bt_salva = this.getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 1);
        bt_salva.setText("Salva");

        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesSizes.class, true, "Salvo i dati della scheda?"));
    }

}
