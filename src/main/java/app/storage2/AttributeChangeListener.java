/*
 * Callback interface that receives lists of added and removed Campaign objects.
 */
package app.storage2;

import java.util.List;

import app.inapp2.Campaign;

public interface AttributeChangeListener
{
    void onAttributesChanged(List<Campaign> added, List<Campaign> removed);
}
