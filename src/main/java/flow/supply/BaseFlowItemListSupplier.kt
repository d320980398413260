/*
 * Abstract base that fixes ResultParser's type parameter to a List of BaseFlowItem.
 */
package flow.supply

import app.config.crypto.ResultParser
import com.alnevia.data.beans.BaseFlowItem

abstract class BaseFlowItemListSupplier : ResultParser<List<BaseFlowItem>>
