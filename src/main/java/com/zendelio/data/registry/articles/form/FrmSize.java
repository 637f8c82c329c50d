/*
 * Builds a dialog form for the sizes of an article: a consultation list of ArticlesSizes records
 * showing code and description, and a detail card where the selected size is edited, saved, or its
 * colours opened. The list's data source links each size through id_ArticlesRegistry to the parent
 * list aliased dbl_articoli, and new rows are made by calling _getNewSize on ArticlesRegistry with
 * that parent's id. The constructor runs all of this setup once through init.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.ArticlesSizes;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;


public class FrmSize extends INStandardDataForm {

    
    public FrmSize(){
     init();   
    }
    
    private void init() {
        setDimension(1000, 500);
        setDialogFrame(true);
        INDataSource datasource = new INDataSource(ArticlesSizes.class, "id_ArticlesSizes", "id_ArticlesRegistry", "dbl_articoli");
        // The new-record command uses the same dbl_articoli alias as the data source's parent
        // link, so both refer to the same selected article.
        datasource.setNewRecordCommand(ArticlesRegistry.class, "_getNewSize", "id_ArticlesRegistry=@dbl_articoli");
        INDBList lista_size = new INDBList("dbl_size", datasource);
        // In-line editing is off and the list is bound to the detail card, which holds the
        // editable boxes for a size.
        lista_size.setInLineEdit(false);
        lista_size.setRefINDBpanelAlias(getCard_detail());
        lista_size.AddDBListColumn("Codice", "code", INDBListColumnType.TEXT);
        lista_size.AddDBListColumn("Formato", "description", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista_size);

        INDataSource datasourcescheda = new INDataSource(ArticlesSizes.class);
        getCard_detail().setDataSource(datasourcescheda);
        getCard_detail().AddNewDataEntryBox("Codice", "code", 0, 0).setAliasName("size_code");
        getCard_detail().AddNewDataEntryBox("Formato", "description", 0, 0).setAliasName("size_description");
        INButton bt_colors = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_colors", 0, 1);
        bt_colors.setText("Colori");
        bt_colors.setBackgroundColor("#85c997");
        // The colour form FrmColors is opened from the detail card of the size being shown.
        bt_colors.setActionEvent(new INActionEvt_ShowComponent(FrmColors.class));
        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva_size", 0, 2);
        bt_salva.setText("Salva");
        // Saving writes the detail card back as an ArticlesSizes record, passing the question text
        // given as the third argument.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesSizes.class,true,"Salvo i dati della scheda?"));
    }
    
}
