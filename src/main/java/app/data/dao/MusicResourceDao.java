/*
 * Declares no methods; MusicInfoDao implements it without taking on any obligation.
 */
package app.data.dao;

public interface MusicResourceDao {
}
