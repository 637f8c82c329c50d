// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

import com.inceptium.gui.desktop.dataentry.INDataEntryBox;
import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import java.util.ArrayList;
import java.util.List;

public class INActionEvt_DataChoice extends INActionEvent {
    public record AliasToPut(String alias, String fieldName, INDataEntryBoxType type) {}

    private final Class<?> choiceClass;
    private final String title;
    private final List<AliasToPut> aliasesToPut = new ArrayList<>();
    private String urlToCall;

    public INActionEvt_DataChoice(Class<?> choiceClass, String title) { this.choiceClass = choiceClass; this.title = title; }
    public Class<?> getChoiceClass() { return choiceClass; }
    public String getTitle() { return title; }
    public void addNewAliasToPut(Object boxOrAlias, String fieldName, INDataEntryBoxType type) {
        String alias = boxOrAlias instanceof INDataEntryBox b ? b.getAliasName() : (String) boxOrAlias;
        aliasesToPut.add(new AliasToPut(alias, fieldName, type));
    }
    public List<AliasToPut> getAliasesToPut() { return aliasesToPut; }
    public String getUrlToCall() { return urlToCall; }
    public void setUrlToCall(String urlToCall) { this.urlToCall = urlToCall; }
    @Override
    public String toString() { return "choose " + choiceClass.getSimpleName(); }
}
