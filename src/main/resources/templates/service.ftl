package ${packageName}.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ${packageName}.entity.${className};
import ${packageName}.mapper.${className}Mapper;

/**
 * ${tableComment} Service
 *
 * @author ${coder}
 * @date ${date}
 */
@Service
public class ${className}Service {

    @Autowired
    private ${className}Mapper ${entityName}Mapper;

    public ${className} selectById(Integer id) {
        return ${entityName}Mapper.selectById(id);
    }

    public List<${className}> selectAll() {
        return ${entityName}Mapper.selectAll();
    }

    public int insert(${className} ${entityName}) {
        return ${entityName}Mapper.insert(${entityName});
    }

    public int update(${className} ${entityName}) {
        return ${entityName}Mapper.update(${entityName});
    }

    public int deleteById(Integer id) {
        return ${entityName}Mapper.deleteById(id);
    }
}
