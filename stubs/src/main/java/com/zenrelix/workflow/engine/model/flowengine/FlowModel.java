// Stand-in for the platform's workflow engine: the flow data handed to a business callback (no members are read).
package com.zenrelix.workflow.engine.model.flowengine;

/**
 * 流程数据
 */
public class FlowModel {
}
