package app.data.dao;

/**
 * SolviRexDao implements this. It declares no methods, so it adds no contract of its own.
 */
public interface FlowDao {
}
