package alteno.dao;

/**
 * declares no methods; callers reach AltenoShareDaoImpl fields directly.
 */
public interface AltenoShareDao {
}
