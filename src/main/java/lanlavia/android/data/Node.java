/*
 * Serializable node of a floor, area and unit tree. Children are referenced by id in
 * childNodeIdList rather than held as objects, so walking the tree needs a separate lookup by
 * nodeId. Values in params are untyped Objects, so readers must cast them.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 楼层--->区域--->单元
 * 
 */
public class Node implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 结构树上当前节点的id
	 */
	public String nodeId;
	/**
	 * 结构树上当前节点对应于节点表中的nodeTypeId,楼层节点对应于nodetypeId = 1,
	 *区域节点对应于nodeTypeId = 2,单元节点对应于nodeTypeId = 3;
	 */
	public String nodeTypeId;
	/**
	 *结构树上当前节点对应于节点表中的templetId
	 */
	public String templetId;
	/**
	 * 当前节点所具备的参数属性的集合，不同节点具备不同的参数属性；比如当前节点名，当前节点对应的推荐语等
	 * 
	 */
	public HashMap<String, Object> params;
	/**
	 *结构树上当前节点对应于关联信息表中的dataSourceId
	 */
	public String dataSourceId;
	/**
	 * 结构树上当前节点对应于关联信息表中的dataSourcesList，里面存放dataSourceTypeId和conditionId
	 */
	public ArrayList<HashMap<String, Object>> dataSourcesList;
	/**
	 * 当前节点对应于下一级子孙节点的集合（列表）
	 */
	public ArrayList<String> childNodeIdList;

}
