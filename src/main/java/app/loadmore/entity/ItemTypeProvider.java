/*
 * Contract for items that report an integer item type.
 */
package app.loadmore.entity;

public interface ItemTypeProvider {

    int getItemType();

}
