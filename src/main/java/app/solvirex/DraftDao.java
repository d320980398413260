package app.solvirex;

/**
 * Declares no methods; DraftDaoImpl carries its statements as public fields.
 */
public interface DraftDao {
}
