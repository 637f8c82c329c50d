/*
 * Builds a dialog for an article's extra codes (barcode, QR code or other), stored as
 * ArticlesRegistryOtherCode records. The list and the detail card share one data source. That data
 * source takes its parent ID from the alias "dbl_articoli_code" and creates new records through
 * ArticlesColors' "_getNewBarCode" command. The detail card offers a fixed three-value code type,
 * a free code field and a Save button.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesColors;
import com.zendelio.data.registry.articles.ArticlesRegistryOtherCode;
import com.inceptium.gui.action.event.INActionEvt_UpdateDB;
import com.inceptium.gui.desktop.button.INButton;
import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;

public class FrmArticlesBarCode extends INStandardDataForm {

    public FrmArticlesBarCode() {
        super(false);
        init();
    }

    private void init() {

        setDialogFrame(true);
        setTitle("Bar & QR Code");
        setPosition(20, 20);
        setDimension(900, 500);
        getCard_consultation().setTitle("Consultazione");
        getCard_detail().setTitle("Scheda");
        getCard_functions().setTitle("Funzioni");

        // The aliases name the two cards, and the detail card refers to the consultation card
        // through its alias.
        getCard_consultation().setAliasName("consultazione_altri_codici");
        getCard_detail().setAliasName("scheda_altri_Codici");
        getCard_detail().setRefINPanelAlias(getCard_consultation());

        INDataSource datasource = new INDataSource(ArticlesRegistryOtherCode.class);

        // Parameters are separated by "::", and each value given as @alias is taken from that
        // alias. id_ArticlesColors comes from dbl_articoli_code, and codTot comes from @codTot.
        datasource.setNewRecordCommand(ArticlesColors.class, "_getNewBarCode", "id_ArticlesColors=@dbl_articoli_code::codTot=@codTot");
        // This pairs the dependent field id_ArticlesColors with the ID recovered from the alias
        // set on the next line.
        datasource.setFieldNameIDDependedClass("id_ArticlesColors");
        datasource.setRecoversIDFromAlias("dbl_articoli_code");

        getCard_detail().setDataSource(datasource);

        // The list uses the same data source object as the detail card, so both read and create
        // records the same way.
        INDBList lista_codici = new INDBList("dbl_altri_codici", datasource);

        lista_codici.setRefINDBpanelAlias(getCard_detail());
        lista_codici.setInLineEdit(false);

        lista_codici.AddDBListColumn("Tipo Recapito", "codeType", INDBListColumnType.TEXT);
        lista_codici.AddDBListColumn("Codice", "code", INDBListColumnType.TEXT);

        getCard_consultation().AddComponents(lista_codici);
        //Scheda

        INDataEntryBox codeType = getCard_detail().AddNewDataEntryBox("Tipo Codice", "codeType", 0, 0);
        // The combo is limited to three values: BAR_CODE, QR_CODE and OTHER.
        codeType.getComboBoxList().add("BAR_CODE");
        codeType.getComboBoxList().add("QR_CODE");
        codeType.getComboBoxList().add("OTHER");
        getCard_detail().AddNewDataEntryBox("Codice", "code", 0, 1);

        
        INButton bt_salva = getCard_detail().AddNewComponentInGrid(INButton.class, "bt_salva", 0, 2);
        bt_salva.setText("Salva");
        // Saving writes ArticlesRegistryOtherCode after the prompt "Salvo i dati della scheda?".
        bt_salva.setActionEvent(new INActionEvt_UpdateDB(ArticlesRegistryOtherCode.class, true, "Salvo i dati della scheda?"));

    }

}
