// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.gui.action.event;

import com.inceptium.gui.desktop.dataentry.INDataEntryBoxType;
import java.util.ArrayList;
import java.util.List;

public class INActionEvt_DataPut extends INActionEvent {
    public record DataToPut(String alias, INDataEntryBoxType type, String value) {}

    private final List<DataToPut> dataToPut = new ArrayList<>();

    public void addDataToPut(String alias, INDataEntryBoxType type, String value) { dataToPut.add(new DataToPut(alias, type, value)); }
    public List<DataToPut> getDataToPut() { return dataToPut; }
    @Override
    public String toString() {
        return "put " + String.join(", ", dataToPut.stream().map(d -> d.alias() + "=" + d.value()).toList());
    }
}
