package app.solvirex;

/**
 * The draft DAO that VideoDatabase hands out: the VideoDraftDao queries, with DraftDaoImpl also
 * carrying its statements as public fields.
 */
public interface DraftDao extends app.data.dao.VideoDraftDao {
}
