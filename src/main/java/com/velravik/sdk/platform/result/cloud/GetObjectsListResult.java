/*
 * Turns a list-objects response into FileObject entries and orders them. createBy copies each body
 * into a FileObject and then calls sortList with SORT_BY_SYS. The SortBySys comparator puts higher
 * file-type numbers first and newer creation times first within a type. The constructor runs
 * createBy right after the superclass constructor, so the list is ready as soon as the object
 * exists.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;
import com.velravik.sdk.platform.constant.cloud.FileObjectType;
import com.velravik.sdk.platform.entity.cloud.FileObject;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetObjectsListResult extends PlatformApiResult<GetObjectsListResponse> {
	
	public GetObjectsListResult(GetObjectsListResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}

	/**
	 * Stays null when the response code is not 0 or the body is null. An empty body gives an empty
	 * list.
	 */
	private List<FileObject> fileObjectList;
	
	public List<FileObject> getFileObjectList() {
		return fileObjectList;
	}

	public void setFileObjectList(List<FileObject> fileObjectList) {
		this.fileObjectList = fileObjectList;
	}

	/**
	 * Builds a new list on every call, so calling it again replaces the earlier list instead of
	 * adding to it.
	 */
	@Override
	public void createBy(GetObjectsListResponse baseResponse) {
		List<GetObjectsListResponse.Body> bodyList = baseResponse.body;
		FileObject fileObj = null;
		if (baseResponse.getCode()==0 && bodyList != null) {
			fileObjectList = new ArrayList<FileObject>();
			for (GetObjectsListResponse.Body body : bodyList) {
				fileObj = new FileObject();
				fileObj.setId(body.id);
				fileObj.setFileName(body.object_name);
				fileObj.setDirId(body.pre_dir_id);
				fileObj.setFileSize(body.object_size);
				fileObj.setFileType(FileObjectType.getType(body.object_type));
				fileObj.setSuffix(body.flag);
				final long millconst = 1000;
				// The body time is multiplied by 1000, so a create_time of 5 is stored as 5000.
				fileObj.setCreateTime(body.create_time * millconst);
				fileObj.setCloudObjectName(body.cloud_object_name);
				
				fileObjectList.add(fileObj);
			}
			// Sorting happens after all bodies are added, so body order from the response is not
			// kept.
			fileObjectList = sortList(fileObjectList,FileObjectSortMethod.SORT_BY_SYS);
		}
	}
	
    /**
     * Sorts the given list in place and returns that same list. Any method other than SORT_BY_SYS
     * returns it unsorted.
     */
    private List<FileObject> sortList(List<FileObject> list, FileObjectSortMethod orderBy) {  
    	if (FileObjectSortMethod.SORT_BY_SYS == orderBy) {
            Collections.sort(list, new SortBySys());  
		}
		return list;  
    }
    /**
     * Sorts first by file type number, highest first, then by creation time, newest first. Equal
     * type and time compare as 0, so Collections.sort keeps their relative order.
     */
    class SortBySys implements Comparator<FileObject> {  
        @Override  
        public int compare(FileObject lhs, FileObject rhs) {
        	// The difference is negated when returned. With lhs type 2 and rhs type 1, num is 1,
        	// the method returns -1, and lhs goes first.
        	int num = lhs.getFileType().getNum()-rhs.getFileType().getNum();
        	if (num!=0) {
                return -num;  
        	} else {
	        	if (lhs.getCreateTime()>rhs.getCreateTime()) {
					return -1;
				} else if (lhs.getCreateTime()<rhs.getCreateTime()) {
					return 1;
				} else {
					return 0;
				}
			}
        }
    } 
}
