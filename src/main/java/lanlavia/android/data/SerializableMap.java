/*
 * Serializable wrapper around an Integer-to-String map, whose getList copies the values into a
 * reused list.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于Map的类，实现Serializable接口
 */
public class SerializableMap implements Serializable {
	private Map<Integer, String> map = new HashMap<Integer, String>();
	private ArrayList<String> xinxi = new ArrayList<String>();
	public Map<Integer, String> getMap() {
		return map;
	}
	public void put(Integer key,String string){
		map.put(key, string);
	}
	public void setMap(Map<Integer, String> map) {
		this.map = map;
	}
	public String get(Integer fs) {
		return map.get(fs);
	}
	public boolean isEmpty() {
		return map.isEmpty();
	}
	/**
	 * Clears and refills the same list on every call, so a list returned earlier changes too. Its
	 * order follows the map's iteration order, which for the default HashMap is not key order.
	 */
	public ArrayList<String> getList(){
		xinxi.clear();
		for(String v:map.values()){
			xinxi.add(v);
		}
		return xinxi;
	}
	
}
