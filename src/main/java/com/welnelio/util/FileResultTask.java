package com.welnelio.util;

class FileResultTask implements Runnable {

	final FileTask task;
	final Object result;

	FileResultTask(FileTask task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		task.onResultObject(result);
	}
}
