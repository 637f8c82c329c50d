/*
 * Builds a dialog that lists and edits the colors of one article size as ArticlesColors records.
 * One data source feeds both the list and the detail card. It is keyed by id_ArticlesColors and
 * tied to the parent size through id_ArticlesSizes and the dbl_size alias. New colors are created
 * by ArticlesSizes' _getNewColor command for the size selected in dbl_size.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.ArticlesSizes;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.base.INComponentDirection;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmColors extends INStandardDataForm
{

    /**
     * Creates new form FrmColors
     */
    public FrmColors() 
    {
        // Setup runs in the constructor, so each instance is built at creation.
        init();
       
    }

    private void init() {
        setDimension(1000,500);
        setDialogFrame(true);
        INDataSource datasource=new INDataSource(ArticlesColors.class,"id_ArticlesColors","id_ArticlesSizes","dbl_size");
        datasource.setNewRecordCommand(ArticlesSizes.class,"_getNewColor","id_ArticlesSizes=@dbl_size");
        INDBList list=new INDBList("db_Colors",datasource,getCard_detail());
        list.AddDBListColumn("Code","code",INDBListColumnType.TEXT);
        list.AddDBListColumn("Colore", "description", INDBListColumnType.TEXT);
        
        list.AddDBListColumn("Quantita", "quantity", INDBListColumnType.NUMERIC);
        list.AddDBListColumn("Prezzo", "sellingPrice", INDBListColumnType.CURRENCY);
        getCard_consultation().AddComponents(list);
        getCard_detail().setDataSource(datasource);
        getCard_detail().AddNewDataEntryBox("Code", "code", 0, 0);
        getCard_detail().AddNewDataEntryBox("Colore","description",0,0);
        // Quantity is shown but cannot be edited here, while code, color and price can.
        INDataEntryBox quantity=getCard_detail().AddNewDataEntryBox("Quantita","quantity", 0,0);
        quantity.setEditableBox(false);
        getCard_detail().AddNewDataEntryBox("Prezzo","sellingPrice", 0,0);
        INButton bt_salva=getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva",0, 1);
        bt_salva.setText("Salva");
        // This save is set up with only the record class, without the true flag and confirmation
        // question that the other save buttons pass.
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesColors.class));
        // Right-aligns the grid cell at (0,1), which holds the save button.
        getCard_detail()._getPanelFromPosition(0, 1).setComponentDirection(INComponentDirection.RIGHT);
        
    }

  
 
    
}
