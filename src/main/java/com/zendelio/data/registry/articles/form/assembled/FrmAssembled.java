/*
 * Sets up, when the dialog is opened, a form listing the QArticlesAssembled rows of the article
 * chosen in the dbl_articoli list, with columns for product, size, colour and full code. Setup
 * happens in initComponent rather than in a constructor because it first checks the session: if
 * the last soft-updated copy of the last loaded article exists and is not an assembled product, it
 * returns with no components built. Its list, named dbl_assembled, is what FrmAssembledList and
 * the reconcile command read through the @dbl_assembled token. The detail card offers one button
 * that opens FrmAssembledList and one that runs Action_UpdateAssembledProduct.
 */
package com.zendelio.data.registry.articles.form.assembled;

import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.zendelio.data.registry.articles.QArticlesAssembled;
import com.zendelio.data.registry.articles.event.Action_UpdateAssembledProduct;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.gui.action.event.INActionEvt_ExecuteCommand;
import com.inceptium.gui.action.event.INActionEvt_ShowComponent;
import com.inceptium.gui.action.event.INActionParameterType;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmAssembled extends INStandardDataForm {

    
  
    @Override
    public void initComponent(INHttpRequestParams param,INWebSession session) {
        
        // A null session, no loaded article or no soft-updated copy all fall through to the full
        // build; only a soft-updated copy whose productDerivation differs from ASSEMBLED_PRODUCT,
        // compared ignoring case, stops it.
        if(session!=null){
            ArticlesRegistry articolo=(ArticlesRegistry) session.getLastRecordLoaded(ArticlesRegistry.class);
            if(articolo!=null){
                String id_articolo=articolo.getId_ArticlesRegistry();
                ArticlesRegistry articolo_soft=(ArticlesRegistry) session.getLastSoftUpdateRecord(ArticlesRegistry.class,id_articolo);
                if(articolo_soft!=null){
                     if(!articolo_soft.getProductDerivation().equalsIgnoreCase("ASSEMBLED_PRODUCT"))return;
                }
            }
        }
        
        setTitle("Seleziona il colore da assemblare");
        setDimension(1000, 500);
        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");
        setDialogFrame(true);
         INDataSource datasource = new INDataSource(QArticlesAssembled.class, "id_QArticlesAssembled", "id_ArticlesRegistry", "dbl_articoli");
         INDBList lista = new INDBList("dbl_assembled",datasource,getCard_detail());
         // Adding and deleting rows are both turned off for this list, so rows are only shown and
         // selected here.
         lista.setAddRecord(false);
         lista.AddDBListColumn("Prodotto", "description", INDBListColumnType.TEXT);
         lista.AddDBListColumn("Misura / Formato", "articleSizeDes", INDBListColumnType.TEXT);
         lista.AddDBListColumn("Colore", "articleColorDes", INDBListColumnType.TEXT);
         lista.AddDBListColumn("CodTot", "codTot", INDBListColumnType.TEXT);
         lista.setDeleteRecord(false);
         getCard_consultation().AddComponents(lista);
         
         // The detail card shares the list's own data source rather than a separate one on a table
         // class.
         getCard_detail().setDataSource(datasource);
         INButton assembla=getCard_detail().AddNewComponentInGrid(INButton.class,"bt_assembla_dettaglio",0,0);
         assembla.setText("Assembla");
         assembla.setActionEvent(new INActionEvt_ShowComponent(FrmAssembledList.class));
         INButton bt_raccorda=getCard_detail().AddNewComponentInGrid(INButton.class,"bt_raccorda_assemblato",0,0);
         bt_raccorda.setText("Raccorda assemblato");
         bt_raccorda.setBackgroundColor("#85c997");
          INActionEvt_ExecuteCommand updateevt=new INActionEvt_ExecuteCommand(Action_UpdateAssembledProduct.class);
          // The command takes id_ArticlesColors from the row selected in dbl_assembled, and is set
          // to ask for confirmation first and to wait for the end of the run.
          updateevt.addNewRequestParameter("id_ArticlesColors","ID Colore",INActionParameterType.TEXT,"@dbl_assembled");
          updateevt.setConfirmAction(true);
          updateevt.setConfirmDescription("Questa operazone potrebbe richiedere molto tempo procedo ugualmente?");
          updateevt.setWaitForEnd(true);
          bt_raccorda.setActionEvent(updateevt);
         
    }

    
    
}
